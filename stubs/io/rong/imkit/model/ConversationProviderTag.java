/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.model.ConversationProviderTag): names the
   conversation type (Conversation.ConversationType.getName()) whose list rows a conversation
   provider draws; RongContext registers the provider under it. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ConversationProviderTag {

    String conversationType();

    int portraitPosition() default 1;
}
