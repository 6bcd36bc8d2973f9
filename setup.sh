#!/bin/sh
# Installs the Debian packages the build calls (aapt, the framework resources it links against,
# unzip), skipping what is already there.
set -e
missing=""
command -v aapt >/dev/null 2>&1 || missing="$missing aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing="$missing android-framework-res"
command -v unzip >/dev/null 2>&1 || missing="$missing unzip"
if [ -n "$missing" ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y $missing
fi
