// Stand-in for the Umeng update answer: an opaque type the app only passes on.
package com.umeng.update;

public class UpdateResponse {
}
