#!/usr/bin/env bash
# Unpacks every AAR in aars/ into unpacked/NAME. aapt 1 refuses ids written as <id name="x"/> (lifecycle,
# savedstate): those are rewritten as <item type="id" name="x"/>. Each classes.jar is stamped so it is never empty.
set -e
for f in aars/*.aar; do
  n=$(basename "$f" .aar); d=unpacked/$n
  [ "$d/classes.jar" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] && grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
  touch "$d/classes.jar"
done
