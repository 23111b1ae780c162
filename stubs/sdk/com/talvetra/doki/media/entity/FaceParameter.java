// Stand-in for the maker's media SDK face entity (com.talvetra.doki, not served by any registry): one detected face.
package com.talvetra.doki.media.entity;

public class FaceParameter {
}
