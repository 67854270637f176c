package app.mapping

/** The address search presenter's mapper; the presenter maps with the address model's own converters. */
class EmptyMapper
