/*
 * Describes a parent node with child entries, knowledge items and a pid.
 */
package com.ixrovia.common.entity

data class CorpusParentInfo(
    val children: List<Childrens>,
    val corpus_id: Int,
    val id: Int,
    val knowledge: List<Any>,
    val name: String,
    val pid: Int
)
