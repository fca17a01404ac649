/*
 * Marker interface that makes every model Serializable, so models can travel in Bundles and be
 * read back with getSerializable.
 */
package chat.friendsapp.model;

import java.io.Serializable;

public interface BaseModel extends Serializable {
}
