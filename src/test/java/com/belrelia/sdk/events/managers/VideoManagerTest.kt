/*
 * Checks that VideoManager, built over a UrlManager, turns the watch, short-link, embed, shorts
 * and fragment forms of a YouTube link into one thumbnail address, and gives null for other hosts,
 * other schemes, non-video paths and an empty string.
 */
package com.belrelia.sdk.events.managers

import com.belrelia.sdk.managers.UrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoManagerTest {
    private val manager = VideoManager(UrlManager())

    private fun thumb(id: String) = "https://img.youtube.com/vi/$id/0.jpg"

    @Test
    fun youtubeLinksGiveTheVideoThumbnail() {
        assertEquals(thumb("abc"), manager.getThumbnailUrl("https://www.youtube.com/watch?v=abc"))
        assertEquals(thumb("abc"), manager.getThumbnailUrl("https://youtu.be/abc"))
        assertEquals(thumb("abc"), manager.getThumbnailUrl("http://youtube.com/embed/abc"))
        assertEquals(thumb("abc"), manager.getThumbnailUrl("https://youtube.com/shorts/abc"))
        assertEquals(thumb("abc"), manager.getThumbnailUrl("https://youtube.com/user/someone#p/a/u/0/abc"))
    }

    @Test
    fun otherLinksGiveNoThumbnail() {
        assertNull(manager.getThumbnailUrl("https://vimeo.com/watch?v=abc"))
        assertNull(manager.getThumbnailUrl("ftp://youtube.com/watch?v=abc"))
        assertNull(manager.getThumbnailUrl("https://youtube.com/about"))
        assertNull(manager.getThumbnailUrl(""))
    }
}
