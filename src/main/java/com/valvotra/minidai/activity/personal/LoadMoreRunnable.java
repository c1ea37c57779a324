/*
 * Deferred task that the load-more listener posts; when it runs, it asks the owning activity to
 * fetch the current page of messages.
 */
package com.valvotra.minidai.activity.personal;

class LoadMoreRunnable implements Runnable {
  final MyMessageLoadListener owner;

  LoadMoreRunnable(MyMessageLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.loadMessages();
  }
}
