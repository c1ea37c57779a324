/*
 * Runnable that the load-more listener posts with a delay; when run, it asks the category screen
 * to fetch the page that the listener has already set.
 */
package com.valvotra.minidai.activity.creditcard;

class LoadMoreDelayTask implements Runnable {
    final ProductClassLoadMoreListener outer;

    LoadMoreDelayTask(ProductClassLoadMoreListener productClassLoadMoreListener) {
        this.outer = productClassLoadMoreListener;
    }

    @Override
    public void run() {
        outer.activity.loadClassList();
    }
}
