package ru.welnovan.bookslovemodern.model

/**
 * An archived book. page is zero-based, 0 meaning unread.
 */
data class ArchiveBook(
        val book_id: Int,
        val title: String,
        val author: String,
        val imageUrl: String,
        val page: Int,
        val pages: Int
)
