// Stand-in for the Moloco SDK's custom user event builder service.
package com.moloco.sdk.internal.services.events;

public class c_2 {
}
