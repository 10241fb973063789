/*
 * Fragment property delegate for a view binding. The first read after the view exists calls the
 * binding class's static bind(View) reflectively, caches the result and registers a view-lifecycle
 * observer that clears the cache when the view is destroyed, so the next view gets a fresh
 * binding.
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view binding, bound through the binding class's static bind(View) on first read
 * after the view exists and dropped when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : Any>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    /**
     * Looked up once at construction; getMethod throws if the class has no public bind(View).
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Reading before the view exists throws, because both viewLifecycleOwner and requireView
        // need it.
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            },
        )
        return bindingClass.cast(bindMethod.invoke(null, fragment.requireView()))!!.also { binding = it }
    }
}
