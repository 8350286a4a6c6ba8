/*
 * Saved position: book, 1-based part, save time in epoch milliseconds.
 */
package ru.welnovan.bookslovemodern.model

data class Bookmark(val id: Int, val book_id: Int, val page: Int, val date: Long)
