/*
 * Stand-in for youth banner 1.4's banner click listener (com.youth.banner.a.a): told which page
 * was tapped, with positions starting at 1.
 */
package com.youth.banner.a;

public interface a {

    /**
     * Called when a page is tapped; position is 1 for the first image.
     */
    void a(int position);
}
