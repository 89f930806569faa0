/*
 * Derives a log tag from the first stack frame that does not belong to LogTagResolver or to the
 * tagged class given at construction. The chosen frame's class name is turned into a tag by toTag,
 * which removes every match of the strip pattern. On SDKs below 26, toTag also cuts the tag to 23
 * characters.
 */
package com.bitmovin.player.base.logging;

import com.bitmovin.player.base.internal.util.EnvironmentUtil;

import java.util.List;
import java.util.regex.Matcher;

import kotlin.text.StringsKt;

import unnamed.ClassReference;
import unnamed.CollectionErrors;
import unnamed.ListConverter;
import unnamed.StringPrefixes;
import unnamed.q18;

public final class LogTagResolver {
    private final List<String> tags;

    public LogTagResolver(ClassReference taggedObject) {
        taggedObject.getClass();
        // These two qualified names are the classes whose frames are skipped. They are matched
        // against StackTraceElement.getClassName() by exact equality.
        this.tags = ListConverter.asList(new String[]{q18.a(LogTagResolver.class).qualifiedName(), taggedObject.qualifiedName()});
    }

    private final String toTag(StackTraceElement element) {
        String className = element.getClassName();
        className.getClass();
        String className2 = StringsKt.U(className, className, '.');
        String tag = null;
        Matcher matcher = TagPatterns.stripPattern().matcher(className2);
        if (matcher.find()) {
            // replaceAll removes every match, not just the first. If nothing matches, the name is
            // used unchanged.
            tag = matcher.replaceAll("");
            tag.getClass();
        }
        if (tag == null) {
            tag = className2;
        }
        // Log tags are limited to 23 characters below API 26.
        if (tag.length() <= 23 || EnvironmentUtil.getBuildSdkInt() >= 26) {
            return tag;
        }
        // For example, on SDK 25 a 30-character tag keeps only its first 23 characters. On SDK 26
        // or later the same tag is returned whole.
        return StringPrefixes.take(23, tag);
    }

    public final String resolveCallerTag() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        stackTrace.getClass();
        // The top frame is resolveCallerTag itself, which the LogTagResolver entry skips. The loop
        // returns at the first frame whose class is in neither entry.
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!this.tags.contains(stackTraceElement.getClassName())) {
                return toTag(stackTraceElement);
            }
        }
        // Reached only if every frame belongs to one of the two skipped classes.
        CollectionErrors.noMatchingElement("Array contains no element matching the predicate.");
        return null;
    }
}
