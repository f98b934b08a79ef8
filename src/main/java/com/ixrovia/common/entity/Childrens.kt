/*
 * A node holding a typed CorpusInfo list; children is typed Any, so callers must cast it.
 */
package com.ixrovia.common.entity

data class Childrens(
        val children: Any,
        val corpus_id: Int,
        val id: Int,
        val knowledge: List<CorpusInfo>,
        val name: String,
        val pid: Int
)
