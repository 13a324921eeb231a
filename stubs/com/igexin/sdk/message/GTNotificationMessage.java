// Stand-in for the Getui push SDK, not served here: a push event's message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
