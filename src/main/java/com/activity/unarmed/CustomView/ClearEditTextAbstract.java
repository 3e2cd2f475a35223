/*
 * Declares a single no-argument callback, action(), for subclasses to implement.
 */
package com.activity.unarmed.CustomView;

public abstract class ClearEditTextAbstract {
    public abstract void action();
}
