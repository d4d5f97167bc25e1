package com.velvania.app.util;

/**
 * Parent of ModelViewContract; declares no members.
 */
public interface BaseContract<M, V> {
}
