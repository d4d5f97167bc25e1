package com.velvania.app.util;

/**
 * Declares no members; V is bounded by u0.a_2.
 */
public interface ModelViewContract<M, V extends u0.a_2> extends d4.a_2<M, V> {
}
