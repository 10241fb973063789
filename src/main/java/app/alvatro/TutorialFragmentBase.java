/*
 * Wires dependency injection into a tutorial fragment's lifecycle. On either onAttach overload it
 * wraps the host context in a FragmentContextWrapper and then fills fields of the
 * BannerTutorialFragment subclass once, from a component built on first use. getContext and the
 * layout inflater hand out wrapped contexts rather than raw ones, and getContext returns null
 * until a host context exists. Only the component manager is built under a lock; the context
 * wrapper and the injected flag are set without one.
 */
package app.alvatro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.EntryPoint;

import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment;

import components.GeneratedComponentManager;

import menubase.BaseFragment;

import hiltsupport.HiltChecks;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import navigation.Navigator2;

import viewmodels.ContextFileProvider;

public abstract class TutorialFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Context handed out by getContext; null until ensureComponentManager first runs.
     */
    public FragmentContextWrapper componentManager;
    public volatile FragmentComponentManager componentManagerGenerated;
    /**
     * Set when the wrapper is built; if true, getContext keeps returning the wrapper even after
     * super.getContext() turns null.
     */
    public boolean contextAvailable;
    /**
     * Stops the second onAttach overload from injecting again; it is set before injection starts,
     * so an injection that throws is not retried.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public TutorialFragmentBase() {
        super(0);
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ContextFileProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created once, guarded by double-checked locking
        if (this.componentManagerGenerated == null) {
            synchronized (this.lock) {
                if (this.componentManagerGenerated == null) {
                    this.componentManagerGenerated = new FragmentComponentManager(this);
                }
            }
        }
        // Every call goes through the one shared manager, so all threads see the same manager
        // instance.
        return this.componentManagerGenerated.generatedComponent();
    }

    /**
     * Only the first call builds the wrapper; later calls keep it even if the host context
     * changes, which onAttach(Activity) checks for.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the component implements the injector interface,
            // and the next cast throws unless this object is a BannerTutorialFragment.
            BannerTutorialFragment_GeneratedInjector injector = (BannerTutorialFragment_GeneratedInjector) generatedComponent();
            BannerTutorialFragment bannerTutorialFragment = (BannerTutorialFragment) this;
            EntryPoint entrypoint = (EntryPoint) injector;
            bannerTutorialFragment.paletteViewPainter = entrypoint.paletteProvider.get();
            AppComponent component = entrypoint.appComponent;
            component.createTutorialModel();
            bannerTutorialFragment.helper = (Navigator2) component.checkoutClient.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new FragmentContextWrapper, so views inflated for this
        // fragment see the fragment's wrapped context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper temp = this.componentManager;
        // Before any wrapper exists, any activity passes; afterwards the activity found from the
        // existing wrapper must be the one now attaching, otherwise checkState receives false,
        // because the wrapper is never rebuilt.
        HiltChecks.checkState(temp == null || FragmentComponentManager.findActivity(temp) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
