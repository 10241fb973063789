/*
 * Implements StateHolder around a RemoteDataSource and exposes fetch, which starts the source's
 * refresh.
 */
package app.data;

import app.remote.RemoteDataSource;

import app.state.StateHolder;
import app.state.StateInfo;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataSource implements StateHolder {
    public final RemoteDataSource source;

    public DataSource(RemoteDataSource remoteDataSource) {
        this.source = remoteDataSource;
    }

    @Override
    public final StateInfo getState() {
        return null;
    }

    public final Object fetch(ContinuationImpl continuation) {
        Object a = this.source.refresh(continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends too; otherwise refresh's value
        // is dropped and Unit is returned.
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
    }
}
