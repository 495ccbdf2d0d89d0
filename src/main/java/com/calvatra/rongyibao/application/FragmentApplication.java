/*
 * Application subclass that adds nothing to the platform's default behavior.
 */
package com.calvatra.rongyibao.application;

import android.app.Application;

public class FragmentApplication extends Application {
}
