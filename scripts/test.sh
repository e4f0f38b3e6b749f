#!/usr/bin/env bash
# Installs what is missing, builds, and runs the tests under Robolectric.
set -e
cd "$(dirname "$0")/.."
bash scripts/deps.sh
mvn -B test "$@"
