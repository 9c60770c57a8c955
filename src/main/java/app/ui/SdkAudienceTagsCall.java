/*
 * Deferred audience tag update. The raw List holds the snapshot copied by
 * setAudienceTargetingTags, and run() passes it back through an unchecked conversion.
 */
package app.ui;

import java.util.List;

final class SdkAudienceTagsCall extends SdkCoreLoader.SdkTask {

  final SdkApiBridge owner;

  private final List audienceTags;

  SdkAudienceTagsCall(SdkApiBridge o, String type, List audienceTags) {
    super(type);
    this.owner = o;
    this.audienceTags = audienceTags;
  }
  @Override
  public final void run() {
    this.owner.setAudienceTargetingTags(this.audienceTags);
  }
}
