/*
 * Four options states: rolling out or in, and rolled out or in.
 */
package com.galsabex.triton;

public enum OPTIONS_STATE
{
	ROLLOUT,
	ROLLIN,
	ROLLEDOUT,
	ROLLEDIN,
}
