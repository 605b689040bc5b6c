/*
 * Stand-in for the Pushwoosh push SDK (not served here): a call's data, or none on failure.
 */
package com.pushwoosh.function;

public class Result<T> {
  private final T data;

  public Result(T data) {
    this.data = data;
  }

  public boolean isSuccess() {
    return data != null;
  }
}
