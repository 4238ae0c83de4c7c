/*
 * Abstract binding base with one field of its own, the KapasFragment listener;
 * ResultContainerBinding passes the root view up to it and implements setListener.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.beldalia.commodity.ui.fragments.KapasFragment;

public abstract class ContainerBinding extends ViewDataBinding {
  protected KapasFragment mListener;

  protected ContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(KapasFragment listener);
}
