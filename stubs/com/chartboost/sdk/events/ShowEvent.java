// Stand-in for the Chartboost SDK show event: a plain value.
package com.chartboost.sdk.events;

public class ShowEvent {
}
