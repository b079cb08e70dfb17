/*
 * Callback that receives two MessageConstructable values delivered together as one pair.
 */
package app.di

import com.quavedor.common.MessageConstructable

interface MessagePairCallback {
    fun onMessagePair(pair: Pair<MessageConstructable, MessageConstructable>)
}
