/*
 * Carries no data; its type alone is the signal.
 */
package com.edu.lzdx.liangjianpro.event;

public class MessageEvent {
}
