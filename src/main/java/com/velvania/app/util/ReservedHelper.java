/*
 * Declares a final class with no members.
 */
package com.velvania.app.util;

public final class ReservedHelper {
}
