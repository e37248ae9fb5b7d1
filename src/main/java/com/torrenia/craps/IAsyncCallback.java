/*
 * Callback contract with a work step and a completion step.
 */
package com.torrenia.craps;

public interface IAsyncCallback {
	void workToDo();
	void onComplete();
}
