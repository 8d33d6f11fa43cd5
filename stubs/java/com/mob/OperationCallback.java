// Replaces com.mob.OperationCallback (MobTech SDK core): hears whether an operation finished.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
