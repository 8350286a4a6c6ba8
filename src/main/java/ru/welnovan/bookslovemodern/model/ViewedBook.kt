package ru.welnovan.bookslovemodern.model

/**
 * A recently read book. page is 1-based, as in the reader.
 */
data class ViewedBook(
        val book_id: Int,
        val title: String,
        val author: String,
        val genre: String,
        val imageUrl: String,
        val page: Int,
        val pages: Int,
        var fav: Int
)
