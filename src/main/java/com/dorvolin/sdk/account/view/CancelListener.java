/*
 * Routes a loading-dialog cancel to the owning layout's onCancelRequest, which each screen
 * forwards to its presenter.
 */
package com.dorvolin.sdk.account.view;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
  
  final BaseLayout layout;
  
  CancelListener(BaseLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    layout.onCancelRequest();
  }
  
}
