/*
 * Hilt base for an activity that lazily creates one ActivityComponentManager per instance and
 * routes ViewModel creation through Hilt's activity factory. It fetches a SavedStateHandleHolder
 * in onCreate and clears it in onDestroy. The constructor registers an ActivityContextListener
 * with kind 13 before any context exists, casting this to ControlLogActivity, so any instance that
 * is not a ControlLogActivity fails at construction.
 */
package app.ui.dialogs;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity;
import base.DialogHostFragment;
import listeners.ActivityContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivityBase extends DialogHostFragment implements GeneratedComponentManager<Object> {

  /**
   * volatile so that the double-checked locking in getComponentManager publishes a fully built
   * manager to other threads.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltActivityBase() {
    super();
    this.addOnContextAvailableListener(new ActivityContextListener((ControlLogActivity) this, 13));
  }

  @Override public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is consulted first, with the superclass factory passed in as the
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a GeneratedComponentManager application no holder is fetched and hiltManager stays null, which
    // onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      hiltManager = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras so that its SavedStateHandle can be
      // built.
      if (hiltManager.isInvalid()) {
        hiltManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    if (hiltManager != null) {
      hiltManager.clear();
    }
  }

  /**
   * Stays null until onCreate finds a GeneratedComponentManager application.
   */
  public SavedStateHandleHolder hiltManager;

}
