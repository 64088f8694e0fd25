package com.yy.base.base_network.new_net;

import rx.Subscriber;

/**
 * Subscriber of the unwrapped payload of a NewNetWorkRequest.
 */
public abstract class NewNetWorkSubscriber<T> extends Subscriber<T> {
}
