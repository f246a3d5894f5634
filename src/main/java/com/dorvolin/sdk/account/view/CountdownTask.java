/*
 * Runs on the Timer thread and posts a CountdownTick to the layout's main-looper handler, where
 * the button changes.
 */
package com.dorvolin.sdk.account.view;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
  final FindPwdLayout layout;
  final Timer timer;
  
  CountdownTask(FindPwdLayout layout, Timer timer) {
    this.layout = layout;
    this.timer = timer;
  }

  @Override
  public void run() {
    layout.handler.post(new CountdownTick(this));
  }
  
}
