/*
 * Declares an empty class with no fields, constructor or methods of its own.
 */
package com.ixrovia.common.base;

public class LessonLikeParams {
}
