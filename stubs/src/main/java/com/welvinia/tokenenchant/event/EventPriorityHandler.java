// Stand-in for the host enchantment plugin's EventPriorityHandler: names the event a handler method takes.
package com.welvinia.tokenenchant.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventPriorityHandler {
	String key();
}
