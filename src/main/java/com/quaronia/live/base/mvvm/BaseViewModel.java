/*
 * Declares an empty common parent for the app's ViewModel classes.
 */
package com.quaronia.live.base.mvvm;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
