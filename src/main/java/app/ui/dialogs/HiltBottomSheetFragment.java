/*
 * Hilt base for a bottom-sheet dialog fragment that lazily builds a FragmentComponentManager and
 * routes ViewModel creation through Hilt's fragment factory. getContext and the layout inflater
 * both return contexts wrapped by Hilt. Both onAttach overloads prepare the wrapper before asking
 * for the component, and the injected flag limits the injector lookup to one per instance. Because
 * the code casts this to ControlLogFragment, any other subclass fails on its first attach.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.mirilin.ecogenie.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

  @Override public final Object generatedComponent() {
    // This is double-checked locking on componentLock, and with the volatile field it lets
    // concurrent callers share one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override public final Context getContext() {
    // Returns null only while the base has no context and contextInjected is false. Once
    // contextInjected is true, the wrapper is still returned after detach.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    } else {
      initContext();
      return this.contextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    // The wrapper is built once, and later calls, including the one from getContext, reuse it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether Hilt's getContext fix is disabled, which decides whether getContext may
      // return the wrapper while the base context is null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Context contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity. Attaching to a
    // different one fails the check with IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    if (!this.injected) {
      this.injected = true;
      // Casts the component to the injector; nothing is injected into the fragment itself.
      ControlLogFragmentInjector injector = (ControlLogFragmentInjector) this.generatedComponent();
      ControlLogFragment fragment = (ControlLogFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // This is the same one-time lookup as the Activity overload, and whichever overload runs first
    // sets the flag.
    if (!this.injected) {
      this.injected = true;
      ControlLogFragmentInjector injector = (ControlLogFragmentInjector) this.generatedComponent();
      ControlLogFragment fragment = (ControlLogFragment) this;
      injector.getClass();
    }
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater result = super.onGetLayoutInflater(bundle);
    // Views inflated by this fragment get the Hilt fragment wrapper around the inflater's context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public ContextWrapper contextWrapper;

  public boolean contextInjected;

  /**
   * Set on the first onAttach so that the component is fetched and cast only once.
   */
  public boolean injected;

}
