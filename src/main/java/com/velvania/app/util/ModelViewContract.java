package com.velvania.app.util;

/**
 * Declares no members; V is bounded by ViewBinding.
 */
public interface ModelViewContract<M, V extends androidx.viewbinding.ViewBinding> extends BaseContract<M, V> {
}
