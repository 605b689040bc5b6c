/*
 * Stand-in for the Pushwoosh push SDK (not served here): the answer to an asynchronous call.
 */
package com.pushwoosh.function;

public interface Callback<T> {
  void process(Result<T> result);
}
