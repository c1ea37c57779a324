/*
 * Empty package-private class with no fields or methods.
 */
package com.valvotra.minidai.myview;

class PlaceholderHolder {
}
