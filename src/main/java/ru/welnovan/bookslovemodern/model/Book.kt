package ru.welnovan.bookslovemodern.model

/**
 * A catalogue book. page is the 1-based part being read; book_local names the assets folder of a
 * book whose text ships with the app, and is blank for a book that has to be downloaded.
 */
data class Book(
        val id: Int,
        val title: String,
        val author: String,
        val genre: String,
        val poster: String,
        var page: Int,
        val pages: Int,
        var fav: Int,
        val book_local: String
)
