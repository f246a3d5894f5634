/*
 * On the main thread, shows the remaining seconds on the disabled code button and decrements them,
 * or at zero cancels the timer and re-enables the button with its label. Starting at 60, it shows
 * 60s down to 1s, then resets on the 61st tick.
 */
package com.dorvolin.sdk.account.view;

import com.dorvolin.sdk.util.ResourceUtil;

class CountdownTick implements Runnable {
  final CountdownTask task;
  
  CountdownTick(CountdownTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    if (task.layout.countdownSeconds == 0) {
      task.timer.cancel();
      
      task.layout.requireCodeBtn.setEnabled(true);
      task.layout.requireCodeBtn.setText(task.layout.context.getResources().getString(ResourceUtil.getStringId(task.layout.context, "min77_require_code")));
    } else {
      task.layout.requireCodeBtn.setEnabled(false);
      task.layout.requireCodeBtn.setText(task.layout.countdownSeconds + "s");

      --task.layout.countdownSeconds;
    }
  }
  
}
