/*
 * Holds a singleton and one shared ErrorResult reporting that data is not available.
 */
package app.data;

import app.result.ErrorResult;

public final class DataHolder {
    public static final ErrorResult DATA_NOT_AVAILABLE = new ErrorResult("Data not available");
    public static final DataHolder INSTANCE = new DataHolder();
}
