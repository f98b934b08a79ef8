/*
 * A named list type inheriting every ArrayList operation for LessonUnLikeTipsItem entries.
 */
package com.ixrovia.common.entity

class LessonUnLikeTips : ArrayList<LessonUnLikeTipsItem>()
