/*
 * Delayed task posted by the load-more listener; it asks the activity to load the question page
 * that the listener has already set.
 */
package com.valvotra.minidai.activity.personal;

class QuestionLoadMoreRunnable implements Runnable {
  final QuestionLoadMoreListener listener;

  QuestionLoadMoreRunnable(QuestionLoadMoreListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.activity.loadQuestions();
  }
}
