/*
 * Wraps a UserMetadata as a MetadataComponent and adds no members.
 */
package crash

import components.MetadataComponent
import metadata.UserMetadata

internal class UserMetadataHolder(private val userMetadata: UserMetadata) : MetadataComponent {

}
