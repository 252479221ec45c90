package appsdk.analytics.core;

import framework.core.app.impl.StringDecoder;

public class LibraryWarmup
{
  static
  {
    // Runs the decoder on an empty string once per entry when the class loads.
    for (int i = 0; i < 384; i++)
    {
      StringDecoder.decode("");
    }
  }
}
